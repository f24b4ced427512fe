// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the drawing cache of spanned texts.
package master.flame.danmaku.danmaku.model.android;

/**
 * Empty here; the library's class measures and draws spanned text.
 */
public class SpannedCacheStuffer {
}
