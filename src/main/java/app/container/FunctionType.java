package app.container;

/**
 * The names of the container's functions and predicates; each stands for itself.
 */
public enum FunctionType {
    ADVERTISER_ID, APP_ID, APP_VERSION_NAME, CONSTANT, CONTAINS, CUSTOM_VAR, ENDS_WITH, GREATER_EQUALS,
    GREATER_THAN, GTM_VERSION, LANGUAGE, MOBILE_ADWORDS_UNIQUE_ID, REGEX_GROUP, RESOLUTION, SDK_VERSION, TIME
}
