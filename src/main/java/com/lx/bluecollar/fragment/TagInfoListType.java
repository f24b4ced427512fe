/*
 * Gson TypeToken that keeps the generic type ArrayList<FilterConditionInfo.TagInfo> for
 * deserializing lists.
 */
package com.lx.bluecollar.fragment;

import com.google.gson.reflect.TypeToken;
import com.lx.bluecollar.bean.position.FilterConditionInfo;

import java.util.ArrayList;

public final class TagInfoListType extends TypeToken<ArrayList<FilterConditionInfo.TagInfo>> {
    TagInfoListType(){}
}
