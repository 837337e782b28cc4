package com.jallarix.kankan.model

import com.jallarix.common.model.SubTitleFrame

/**
 * 频帧信息更新
 */
data class EventPlayFrameUpdated(val frame: SubTitleFrame){

}
