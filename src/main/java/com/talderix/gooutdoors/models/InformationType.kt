package com.talderix.gooutdoors.models

/**
 * A type of information block of the configuration.
 */
class InformationType
