/*
 * Int card type constants, with an IntDef annotation that limits annotated ints to them.
 */
package com.didi.map.element.card.station;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 卡片类型定义
 */
public class CardTypes {

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_DETAILED = 2;

    /**
     * This is source-retained, so only lint enforces it, and 0 matches an unset CardEntry type.
     */
    @IntDef({TYPE_DEFAULT, TYPE_DETAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntType{}

}
