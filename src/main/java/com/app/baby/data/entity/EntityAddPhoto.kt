package com.app.baby.data.entity

/**
 * Marks the "add photo" tile that PhotoListAdapter appends after the photos.
 */
class EntityAddPhoto
