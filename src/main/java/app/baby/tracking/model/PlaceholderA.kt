package app.baby.tracking.model

class PlaceholderA
