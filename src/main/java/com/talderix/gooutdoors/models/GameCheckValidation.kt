/*
 * Realm embeds these two nullable strings in the game check settings' validation field.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Texts of the duplicate-report check.
 */
class GameCheckValidation : EmbeddedRealmObject {
    var dupeCheckFoundTitle: String? = null
    var dupeCheckFoundMessage: String? = null
}
