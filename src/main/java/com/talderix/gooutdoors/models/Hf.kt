package com.talderix.gooutdoors.models

/**
 * An item of the customer sheet whose details the sheet opens.
 */
class Hf
