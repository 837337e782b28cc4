package com.jallarix.kankan.model

/**
 * 视频文件列表修改
 */
class EventLocalResourcesFileChanged {

}
