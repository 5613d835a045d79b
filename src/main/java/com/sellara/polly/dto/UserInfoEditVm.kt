package com.sellara.polly.dto

/**
 * 编辑用户信息时提交的数据
 */
data class UserInfoEditVm(
    @Gender val gender: Int,
    val nickName: String?
)
