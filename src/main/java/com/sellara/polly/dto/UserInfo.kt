/*
 * User profile whose avatarOrDefault and displayName fall back to a default avatar link and to
 * name when the nullable fields are null.
 */
package com.sellara.polly.dto

/**
 * 用户信息。
 *
 * 易混：UserInfoEditVm代表“编辑信息”
 *
 */
data class UserInfo(
    val id: Long,
    val name: String,
    /**
     * 性别
     *
     * @see Gender
     */
    @Gender var gender: Int,
    var avatar: String?,
    var nickName: String?,
) {

    val avatarOrDefault: String
        get() = avatar ?: "https://assets.example/logos/images/default_avatar_big.png"

    val displayName: String
        get() = nickName ?: name
}
