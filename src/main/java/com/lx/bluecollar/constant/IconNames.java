package com.lx.bluecollar.constant;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/lx/bluecollar/constant/IconName;",
        "", "()V", "Companion", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
public final class IconNames {
    @NotNull
    public static final String CALL_ICON = "call.png";
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String KFB_MIDDLE_ICON = "kfb-middle.png";
    @NotNull
    public static final String KFB_SMALL_ICON = "kfb-small.png";
    @NotNull
    public static final String MEMBER_SHIBEI_FANXIAN_ICON = "miniapp/member/shibeifanxian.png";
    @NotNull
    public static final String RRF_MIDDLE_ICON = "rrf-middle.png";
    @NotNull
    public static final String RRF_SMALL_ICON = "rrf-small.png";
    @NotNull
    public static final String RX_MIDDLE_ICON = "rx-middle.png";
    @NotNull
    public static final String RX_SMALL_ICON = "rx-small.png";
    @NotNull
    public static final String ZX_MIDDLE_ICON = "zx-middle.png";
    @NotNull
    public static final String ZX_SMALL_ICON = "zx-small.png";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
