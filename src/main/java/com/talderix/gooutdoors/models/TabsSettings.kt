package com.talderix.gooutdoors.models

/**
 * Settings of the tab bar.
 */
class TabsSettings
