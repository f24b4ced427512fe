/*
 * Holds two static helpers for camera setup. One writes a field found anywhere on an object's
 * class chain by reflection. The other sorts the supported preview and picture sizes by width,
 * sets a picture size on the given parameters, and returns a preview size with the same aspect
 * ratio. It tries three passes in order of preference and stops at the first that succeeds. When
 * TRCardScan.debugLog is set, each chosen picture size is also written with TRCardScan.writeLog.
 */
package com.ui.card;

import android.hardware.Camera;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用摄像头辅助类，包含获取最合适像素的分辨率算法，利用反射调整摄像头参数等
 *
 */
public class CameraUtils {

    /**
     * Throws IllegalArgumentException when no class between the target's class and Object declares
     * the name. An access failure is only logged, so the call then returns with the field
     * unchanged.
     */
    public static void setFieldValue(Object target, String name, Object value) {
        Field field = findField(target, name);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + name + "] on target [" + target + "]");
        }
        makeAccessible(field);
        try {
            field.set(target, value);
        } catch (IllegalAccessException ex) {
            Log.e("zbkc", "", ex);
        }

    }

    protected static Field findField(Object target, String name) {
        return findField(target.getClass(), name);
    }

    /**
     * Returns the first declared field of that name, of any visibility, walking up the superclass
     * chain, so a subclass field hides a parent field with the same name. Object's own fields are
     * never searched, and null means none was found.
     */
    protected static Field findField(Class clazz, String name) {
        Class searchType = clazz;
        while (Object.class != searchType) {
            try {
                return searchType.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                searchType = searchType.getSuperclass();
            }
        }
        return null;
    }

    protected static void makeAccessible(Field field) {
        // Forces access only when the field or its declaring class is not public.
        if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }


    /**
     * 选择预览尺寸的算法
     */
    public static Camera.Size selectPreviewSize(Camera.Parameters parameters) {
        // Both lists are sorted in place below, so later passes can scan them in width order.
        List<Camera.Size> previewList = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureList = parameters.getSupportedPictureSizes();

        List<Camera.Size> list1500 = new ArrayList<Camera.Size>();
        List<Camera.Size> listSmall = new ArrayList<Camera.Size>();


        //宽从小到大排序
        for (int i = previewList.size(); i >= 0; i--) {
            for (int j = 0; j < i - 1; j++) {
                if (previewList.get(j).width > previewList.get(j + 1).width) {
                    Camera.Size temp = previewList.get(j + 1);
                    previewList.set(j + 1, previewList.get(j));
                    previewList.set(j, temp);
                }
            }
        }

        //宽从小到大排序
        for (int i = pictureList.size(); i >= 0; i--) {
            for (int j = 0; j < i - 1; j++) {
                if (pictureList.get(j).width > pictureList.get(j + 1).width) {
                    Camera.Size temp = pictureList.get(j + 1);
                    pictureList.set(j + 1, pictureList.get(j));
                    pictureList.set(j, temp);
                }
            }
        }


        //对照片尺寸分组
        for (int i = 0; i < pictureList.size(); i++) {
            if (pictureList.get(i).width >= 1500) {
                list1500.add(pictureList.get(i));
            } else {
                listSmall.add(pictureList.get(i));
            }
        }


        // First pass: preview sizes at most 1500 wide, widest first, each checked against small
        // picture sizes, widest first. A match needs an exact integer cross-multiplied ratio and
        // at least 1024x768. Example: preview 1280x960 with picture 1440x1080 gives 1280*1080 =
        // 1440*960 = 1382400, so it is chosen. Picture 1280x720 fails because 720 < 768.
        for (int j = previewList.size() - 1; j >= 0; j--) {
            if (previewList.get(j).width <= 1500) {
                for (int m = listSmall.size() - 1; m >= 0; m--) {
                    if ((previewList.get(j).width * listSmall.get(m).height) ==
                            (listSmall.get(m).width * previewList.get(j).height) &&
                            (listSmall.get(m).width >= 1024) &&
                            (listSmall.get(m).height >= 768)) {
                        parameters.setPictureSize(listSmall.get(m).width, listSmall.get(m).height);
                        Log.i("trscan", "setPictureSize width --------  " + listSmall.get(m).width + "     height-----------" + listSmall.get(m).height);
                        if (TRCardScan.debugLog) {
                            TRCardScan.writeLog("pic size width=" + listSmall.get(m).width + "    height= " + listSmall.get(m).height + "\n");
                        }
                        // The picture size is already set on the parameters, and the matching
                        // preview size is returned.
                        return previewList.get(j);
                    }
                }
            }
        }


        // Second pass: the same preview order against large picture sizes, smallest first,
        // comparing double ratios for exact equality. Preview 1280x720 and picture 1920x1080 both
        // divide to 16/9, so they match.
        for (int j = previewList.size() - 1; j >= 0; j--) {
            if (previewList.get(j).width <= 1500) {
                for (int m = 0; m < list1500.size(); m++) {
                    if ((previewList.get(j).width / (double) previewList.get(j).height) ==
                            (list1500.get(m).width / (double) list1500.get(m).height)) {
                        parameters.setPictureSize(list1500.get(m).width, list1500.get(m).height);
                        Log.i("trscan", "setPictureSize width --------  " + list1500.get(m).width + "     height-----------" + list1500.get(m).height);
                        if (TRCardScan.debugLog) {
                            TRCardScan.writeLog("pic size width=" + list1500.get(m).width + "    height= " + list1500.get(m).height + "\n");
                        }
                        return previewList.get(j);
                    }

                }
            }


        }


        // Fallback: no ratio match was found. It sets the narrowest picture at least 1024 wide and
        // returns null, so the caller gets no preview size. With no picture sizes at all, nothing
        // is set.
        if (pictureList.size() > 0) {

            for (int j = 0; j < pictureList.size(); j++) {
                if (pictureList.get(j).width >= 1024) {
                    Log.i("trscan", "setPictureSize width --------  " + pictureList.get(j).width + "     height----------- " + pictureList.get(j).height);
                    parameters.setPictureSize(pictureList.get(j).width, pictureList.get(j).height);
                    if (TRCardScan.debugLog) {
                        TRCardScan.writeLog("pic size width=" + pictureList.get(j).width + "    height= " + pictureList.get(j).height + "\n");
                    }
                    return null;
                }
            }

            // Every picture size is narrower than 1024, so the last one, the widest after sorting,
            // is used.
            parameters.setPictureSize(pictureList.get(pictureList.size() - 1).width, pictureList.get(pictureList.size() - 1).height);
            if (TRCardScan.debugLog) {
                TRCardScan.writeLog("pic size width=" + pictureList.get(pictureList.size() - 1).width + "    height= " + pictureList.get(pictureList.size() - 1).height + "\n");
            }
            Log.i("trscan", "setPictureSize width --------  " + pictureList.get(pictureList.size() - 1).width + "     height----------- " + pictureList.get(pictureList.size() - 1).height);
            return null;
        }
        return null;


    }
}
