package com.didi.drn.api

/**
 * 容器与前端之间收发消息的一方
 */
interface DRNMessenger
