package com.talderix.gooutdoors.models

/**
 * An item of the customer sheet whose details the sheet opens: the action its row stands for.
 */
class Hf(val action: CustomerAction)
