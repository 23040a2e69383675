/*
 * Gives Gson a reified type token for deserializing JSON into a list of integers.
 */
package offline2

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<List<Int>>()
