/*
 * Writes a UserInfo as a JSON object. id, name and email are included only when non-null. A model
 * that is not a UserInfo, null included, makes the cast throw.
 */
package shared

internal class UserInfoSerializer : Serializer<Any?> {

    override fun serialize(model: Any?): String {
        val userInfo = model as UserInfo
        val json = JsonMap()
        userInfo.id?.let {
            json.members["id"] = JsonTextNode(it)
        }
        userInfo.name?.let {
            json.members["name"] = JsonTextNode(it)
        }
        userInfo.email?.let {
            json.members["email"] = JsonTextNode(it)
        }
        // Keys listed in reservedKeys are skipped. A value that toJsonNode cannot convert is
        // written as JSON null, so the key is still kept.
        userInfo.extraInfo.forEach { (key, value) ->
            if (key !in UserInfo.reservedKeys) {
                json.members[key] = Conversions.toJsonNode(value) ?: JsonNullNode.instance
            }
        }
        return json.asJsonNode().toString()
    }
}
