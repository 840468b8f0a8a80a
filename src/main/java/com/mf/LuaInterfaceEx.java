/*
 * Offers nine static getters and nine static handlers with fixed results: each getInterFaceN
 * returns an empty string and each handleInterFaceN returns 0. No method keeps state or calls
 * another, so they can be called in any order and from any thread.
 */
package com.mf;

public class LuaInterfaceEx {

    /**
     * The result is never null, so callers can use string methods on it directly.
     */
    public static String getInterFace1() {
        return "";
    }

    public static String getInterFace2() {
        return "";
    }

    public static String getInterFace3() {
        return "";
    }

    public static String getInterFace4() {
        return "";
    }

    public static String getInterFace5() {
        return "";
    }

    public static String getInterFace6() {
        return "";
    }

    public static String getInterFace7() {
        return "";
    }

    public static String getInterFace8() {
        return "";
    }

    public static String getInterFace9() {
        return "";
    }

    /**
     * The argument is never read, so any string, null included, yields 0.
     */
    public static int  handleInterFace1(String str) {
        return 0;
    }
    public static int  handleInterFace2(String str) {

        return 0;
    }
    public static int  handleInterFace3(String str) {
        return 0;
    }
    public static int  handleInterFace4(String str) {
        return 0;
    }
    public static int  handleInterFace5(String str) {
        return 0;
    }
    public static int  handleInterFace6(String str) {
        return 0;
    }
    public static int  handleInterFace7(String str) {
        return 0;
    }
    public static int  handleInterFace8(String str) {
        return 0;
    }
    public static int  handleInterFace9(String str) {

        return 0;
    }

}
