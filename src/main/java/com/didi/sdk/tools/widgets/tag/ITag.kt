package com.didi.sdk.tools.widgets.tag

/**
 * [TagFlowLayout] 中的一个标签，内容见 [TagInfo2]
 */
interface ITag : TagInfo2
