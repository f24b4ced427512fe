package com.lx.bluecollar.constant;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/lx/bluecollar/constant/SystemConfigVariable;",
        "", "()V", "Companion", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
public final class SystemConfig {
    @NotNull
    public static final String CUSTOMER_SERVICE_PHONE = "APP_CS_PHONE";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
