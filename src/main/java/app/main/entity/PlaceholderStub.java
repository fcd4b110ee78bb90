package app.main.entity;

/**
 * 占位类，不包含实际业务逻辑。
 */
public class PlaceholderStub {}
