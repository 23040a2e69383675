/*
 * Holds five optional settings for a Braze-style configuration and gives the class value semantics
 * over exactly those five. equals and hashCode read the same five fields, so builders with equal
 * settings compare equal and hash alike. toString prints the five among a fixed list of option
 * names whose values are always the literal text null. Nothing here checks or applies the values;
 * callers assign the public fields and then compare, hash or print the object.
 */
package app.braze.config

/**
 * Braze configuration values set by the app; every other option is always null.
 */
class BrazeConfigBuilder() {
    /**
     * All five fields start null and stay null until a caller assigns them; equals, hashCode and
     * toString treat null as an ordinary value rather than skipping the field.
     */
    public var apiKey: String? = null
    public var customEndpoint: String? = null
    public var firebaseCloudMessagingSenderIdKey: String? = null
    public var handlePushDeepLinksAutomatically: Boolean? = null
    public var isFirebaseCloudMessagingRegistrationEnabled: Boolean? = null

    /**
     * Compares by content rather than identity: the same instance returns true at once, any other
     * type returns false, and otherwise every one of the five fields must match under Kotlin's
     * null-aware ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BrazeConfigBuilder) {
            return false
        }
        if (apiKey != other.apiKey) {
            return false
        }
        if (customEndpoint != other.customEndpoint) {
            return false
        }
        if (firebaseCloudMessagingSenderIdKey != other.firebaseCloudMessagingSenderIdKey) {
            return false
        }
        if (handlePushDeepLinksAutomatically != other.handlePushDeepLinksAutomatically) {
            return false
        }
        if (isFirebaseCloudMessagingRegistrationEnabled != other.isFirebaseCloudMessagingRegistrationEnabled) {
            return false
        }
        return true
    }

    // The multipliers also account for the options that are always null
    override fun hashCode(): Int {
        // Folds the fields in declaration order, adding each field's hash (0 for null) and then
        // multiplying, with Int overflow wrapping silently. With all five fields null, every step
        // is 0 times a constant, so the result is 0.
        var result = (apiKey?.hashCode() ?: 0) * 923521
        result = (result + (customEndpoint?.hashCode() ?: 0)) * 923521
        result = (result + (firebaseCloudMessagingSenderIdKey?.hashCode() ?: 0)) * 129082719
        result = (result + (handlePushDeepLinksAutomatically?.hashCode() ?: 0)) * 28629151
        return (result + (isFirebaseCloudMessagingRegistrationEnabled?.hashCode() ?: 0)) * 1507551809
    }

    /**
     * The fixed option names are followed by literal null text, while the five real fields are
     * concatenated in. A null field also prints as null, so an unset field looks the same as a
     * fixed one.
     */
    override fun toString(): String {
        return "Builder(apiKey=" + apiKey +
                ", serverTarget=null, smallNotificationIconName=null, largeNotificationIconName=null, customEndpoint=" +
                customEndpoint +
                ", defaultNotificationChannelName=null, defaultNotificationChannelDescription=null, pushDeepLinkBackStackActivityClassName=null, firebaseCloudMessagingSenderIdKey=" +
                firebaseCloudMessagingSenderIdKey +
                ", customHtmlWebViewActivityClassName=null, sdkFlavor=null, sessionTimeout=null, defaultNotificationAccentColor=null, triggerActionMinimumTimeIntervalSeconds=null, badNetworkInterval=null, goodNetworkInterval=null, greatNetworkInterval=null, inAppMessageWebViewClientMaxOnPageFinishedWaitMs=null, admMessagingRegistrationEnabled=null, handlePushDeepLinksAutomatically=" +
                handlePushDeepLinksAutomatically +
                ", isLocationCollectionEnabled=null, isNewsFeedVisualIndicatorOn=null, isPushDeepLinkBackStackActivityEnabled=null, isSessionStartBasedTimeoutEnabled=null, isFirebaseCloudMessagingRegistrationEnabled=" +
                isFirebaseCloudMessagingRegistrationEnabled +
                ", isContentCardsUnreadVisualIndicatorEnabled=null, isInAppMessageAccessibilityExclusiveModeEnabled=null, isPushWakeScreenForNotificationEnabled=null, isPushHtmlRenderingEnabled=null, isGeofencesEnabled=null, inAppMessageTestPushEagerDisplayEnabled=null, automaticGeofenceRequestsEnabled=null, isFirebaseMessagingServiceOnNewTokenRegistrationEnabled=null, isTouchModeRequiredForHtmlInAppMessages=null, isSdkAuthEnabled=null, deviceObjectAllowlist=null, isDeviceObjectAllowlistEnabled=null, brazeSdkMetadata=null, customLocationProviderNames=null)"
    }
}
