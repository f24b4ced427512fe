package com.lx.bluecollar.util

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * The job detail's danmaku source: it brings no danmakus of its own; they are added as they
 * arrive from the server.
 */
class MyDanmakuParser : BaseDanmakuParser()
