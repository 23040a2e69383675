/*
 * Stand-in for the push notification service's registration request (see PushManager): the user id
 * and the kind of user.
 */
package push

data class PushRequest(val userId: String, val type: Int)
