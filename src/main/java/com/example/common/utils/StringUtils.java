/*
 * Static helpers that turn numbers into display strings, mask personal identifiers, test whether
 * text parses as a number, copy text to the clipboard and style a TextView. Most formatters build
 * a new DecimalFormat on each call with a fixed pattern, no grouping and FLOOR rounding, so they
 * cut digits toward negative infinity rather than round; formatDouble, forAll, formatDouble2 and
 * c2cParse use Math.round or BigDecimal instead. No mutable state is shared, so calls need no
 * particular order. getScale builds on replaceZero, isNumber on isInteger and isDouble, getWStr on
 * format1, and the masking helpers on isEmpty, which makes them return null for blank input.
 */
package com.example.common.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    private final static String TAG = "StringUtils" ;
    /**
     * @return whether text is empty (blank text counts as empty)
     */
    public static boolean isEmpty(CharSequence text) {
        // TextUtils.isEmpty catches null and length 0 first, so toString is never reached for
        // null; the trimmed check then makes whitespace-only text such as "  " count as empty.
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim());
    }

    /**
     *
     * @Description 判断传入的字符串保留的小数位数
     **/
    public static int getDecimalCount(String string) {
        // The character class splits on a literal dot rather than the regex any-char. "12.345"
        // gives ["12","345"] and so 3, while "12" and "12." both give one part (split drops the
        // trailing empty string) and so 0.
        String[] strings = string.split("[.]");
        if (strings.length==1){
            return 0;
        }
        String s = strings[1];
        return s.toCharArray().length;
    }



    public static String formatDouble(boolean isDown, int scale, Double num) {
        if (num == null) {
            return "";
        }
        try {
            // String.valueOf gives the shortest decimal form of the double, so the BigDecimal
            // holds "3.456" rather than its binary expansion. With isDown, 3.456 at scale 2 floors
            // to "3.45" and -3.456 to "-3.46"; without it, scale is ignored. NaN and infinities
            // make the constructor throw, which returns "".
            BigDecimal decimal = new BigDecimal(String.valueOf(num));
            return isDown ? decimal.setScale(scale, BigDecimal.ROUND_FLOOR).toPlainString() : decimal.toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatDouble(Double num) {
        if (num == null) {
            return "";
        }
        // Rounds half up to two decimals through a double, which keeps the cents of millions.
        // Example: 3.456 gives 346 / 100d = 3.46; 2.50 then prints "2.5" after stripTrailingZeros.
        double result = Math.round(num * 100) / 100d;
        try {
            BigDecimal decimal = new BigDecimal(String.valueOf(result));
            // stripTrailingZeros could leave exponent form (100.0 becomes 1E+2), and toPlainString
            // turns it back into "100".
            return decimal.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 返回保留两位小数的字符串值
     */
    public static String format2(Double d) {
        // The "0.00" pattern always prints exactly two decimals, so 3 gives "3.00" and 1.999
        // floors to "1.99".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(d);
    }
    public static String format2(String d) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        // Double.valueOf throws NumberFormatException for text that is not a number and
        // NullPointerException for null; neither is caught here.
        return df.format(Double.valueOf(d));
    }
    public static String format2(Float d) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        // Through the float's own digits: widened as it is, 0.29f is 0.28999..., floored to 0.28.
        return df.format(Double.valueOf(d.toString()));
    }
    /**
     * 返回保留一位小数的字符串值
     */
    public static String format1(Double a) {
        // One decimal with FLOOR, so 2.96 gives "2.9" and 5 gives "5.0"; getWStr relies on this
        // cut-down for its "W" values.
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(1);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(a);
    }
    public static String format1(String a) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(1);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(Double.valueOf(a));
    }
    public static String format1(Float d) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(1);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(Double.valueOf(d.toString()));
    }
    /**
     * 返回保留两位小数的字符串值
     */
    public static String format2Down(Double d) {
        // Same pattern, grouping and rounding as format2(Double), so both give the same string for
        // any value.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(d);
    }
    public static String format2Down(Float d) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(Double.valueOf(d.toString()));
    }

    public static String format(BigDecimal decimal, int pointSize, int scale) {
        if (decimal == null)
            return "0.00";
        // ROUND_DOWN cuts toward zero, so -1.239 at scale 2 becomes "-1.23". The loop then drops
        // trailing zeros only while more than pointSize digits follow the dot, and drops a bare
        // trailing dot. Example: 1.5 with scale 4 and pointSize 2 goes "1.5000", "1.500", "1.50"
        // and stops; 2 with scale 3 and pointSize 0 goes down to "2". Null gives "0.00" whatever
        // pointSize is.
        String string = decimal.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
        while (string.endsWith(".") || (string.contains(".") && string.endsWith("0") && string.indexOf(".") < string.length() - 1 - pointSize)) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    /**
     *返回保留4位小数点的字符串值
     */
    public static String for4(Double a) {
        // Four decimals floored, so 1.23456 gives "1.2345".
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setMaximumFractionDigits(4);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(a);
    }

    public static int getScale(double a) {
        // The digits after the dot once trailing zeros go: 1.25 gives 2, 12.5 gives 1, 3.0 gives 0.
        String s = replaceZero(String.valueOf(a));
        return s.contains(".") ? s.length() - s.indexOf(".") - 1 : 0;
    }

    public static String forAll(Double a, int scale) {
        if (a == null)
            return "";
        String f = "0.";
        for (int i = 0; i < scale; i++) {
            f = f + "0";
        }
        // ex is 10 to the scale, e.g. 100 for scale 2, so the rounding below keeps scale decimals.
        long ex = (long) Math.pow(10, scale);
        // Math.round gives half-up rounding before formatting. Example: 1.2345 with scale 2 gives
        // round(123.45) = 123, so the output is "1.23".
        double d = (double) Math.round(a * ex) / ex;

        // The pattern has scale zeros after the dot, so the output is padded: 1.2 with scale 2
        // gives "1.20".
        DecimalFormat df = new DecimalFormat(f);

        return df.format(d);
    }

    public static String for6(Double a) {
        // for6 and for8 work like for4 with six and eight floored decimals; 0.123456789 gives
        // "0.123456" and "0.12345678".
        DecimalFormat df = new DecimalFormat("0.000000");
        df.setMaximumFractionDigits(6);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(a);
    }

    public static String for8(Double a) {
        DecimalFormat df = new DecimalFormat("0.00000000");
        df.setMaximumFractionDigits(8);// 设置数的小数部分所允许的最大位数。
        df.setGroupingSize(0);// 设置分组使用的字符表示分组的大小。这个大小是指整数部分的排列下来的长度。
        df.setRoundingMode(RoundingMode.FLOOR);// 向负无穷方向舍去
        return df.format(a);
    }

    public static String format4(Double u) {
        // No rounding mode is set, so DecimalFormat's default HALF_EVEN applies: 1.23456 gives
        // "1.2346" here but "1.2345" from for4.
        DecimalFormat df = new DecimalFormat("0.0000");
        return df.format(u);
    }

    public static String formatDoubleNoZeros(Double num) {
        if (num == null) {
            return "";
        }
        try {
            // Only the shortest decimal form is kept, so 2.5 gives "2.5", 2.0 gives "2.0" and
            // 1.0E10 gives "10000000000".
            BigDecimal decimal = new BigDecimal(String.valueOf(num));
            return decimal.toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String replaceZero(String s) {
        // indexOf > 0 leaves integers alone, so "100" keeps its zeros. The regex is anchored at
        // the end, so "1.500" loses all three zeros after the 5, and "3.0" becomes "3." and then
        // "3".
        if (s != null && s.indexOf(".") > 0) {
            //去掉多余的0
            s = s.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    public static String c2cParse(String num) {
        if (StringUtils.isEmpty(num)) {
            return "0.00";
        }
        // FLOOR to two decimals: "12.349" gives "12.34" and "5" gives "5.00". Text that BigDecimal
        // cannot parse throws NumberFormatException.
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_FLOOR).toPlainString();
    }

    public static String parseVolume(Double num) {
        if (num == null) {
            return "";
        }
        // intValue drops the fraction toward zero, then ",###" groups by thousands using the
        // default locale's separator: 1234567.9 gives "1,234,567".
        return new DecimalFormat(",###").format(num.intValue());
    }

    public static String formatDouble2(double num) {
        // new BigDecimal(double) takes the exact binary value, and doubleValue drops trailing
        // zeros again: 3.14159 gives "3.14", and 1.005, stored just below 1.005, rounds to 1.00
        // and prints "1.0".
        BigDecimal b   =   new   BigDecimal(num);
        return String.valueOf(b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue());
    }


    public static String handlePhoneNumber(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return null;
        }
        String value = null;
        // Longer than 6 keeps the first and last 3 characters: "13812345678" gives "138*****678".
        // Otherwise the first 3 are kept, so the input needs at least 3 characters or substring
        // throws.
        if (phone.length() > 6) {
            value = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3);

        } else {
            value = phone.substring(0, 3) + "****";
        }

        return value;
    }

    public static String handleEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return null;
        }
        String value = null;
        if (email.length() > 7) {
            value = email.substring(0, 3) + "****" + email.substring(email.length() - 4);

        } else {
            value = email.substring(0, 3) + "****";
        }

        return value;
    }

    public static String handleCardNo(String idCard) {
        if (StringUtils.isEmpty(idCard)) {
            return null;
        }
        String value = null;
        if (idCard.length() > 10) {
            // Keeps the first 6 and last 4 chars. Length 10 or less keeps only the first char.
            value = idCard.substring(0, 6) + "********" + idCard.substring(idCard.length() - 4);

        } else {
            value = idCard.substring(0, 1) + "*****";
        }

        return value;
    }

    public static String hideName(String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        String value = null;
        // Only the first character survives and exactly two stars follow whatever the length, so
        // "abcd" gives "a**"; a single character comes back unmasked.
        if (name.length() > 1) {
            value = name.substring(0, 1) + "**";

        } else {
            value = name;
        }

        return value;
    }

    public static String handleBankNo(String cardNo) {
        if (StringUtils.isEmpty(cardNo)) {
            return null;
        }
        String value = null;
        // Longer than 8 keeps 4 at each end: "1234567812345678" gives "1234**********5678";
        // shorter input keeps only its first character.
        if (cardNo.length() > 8) {
            value = cardNo.substring(0, 4) + "**********" + cardNo.substring(cardNo.length() - 4);

        } else {
            value = cardNo.substring(0, 1) + "*****";
        }

        return value;
    }

    public static String getLastStr(String serial, int count) {
        // count must be between 0 and the length; 0 gives "" and a larger count throws.
        return serial.substring(serial.length() - count);
    }

    public static String showAllText(double value) {
        // Prints the double's exact binary value, so 0.1 gives
        // "0.1000000000000000055511151231257827021181583404541015625".
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.toString();
    }

    public static boolean isNumber(String str) {
        // isInteger accepts only values within the int range, and isDouble demands a dot, so
        // "3000000000" is rejected by both.
        return isInteger(str) || isDouble(str);
    }

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDouble(String str) {
        try {
            // parseDouble alone also accepts "1e5", "NaN" and surrounding spaces; the dot check
            // keeps "1.5" and " 1.5 " but rejects "1e5" and "NaN".
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * 复制文本
     */
    public static void copyText(Context context, TextView view) {
        // The toast is shown after every copy, with no check of the clipboard result.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(view.getText());
        ToastUtils.show("复制成功");
    }

    /**
     * 复制文本
     */
    public static void copyText(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(str);
        ToastUtils.show("复制成功");
    }

    /**
     * 从url的查询参数中取出key对应的值，找不到时返回空字符串
     */
    public static String getValueByName(String url, String key) {
        String temp = "";
        int index = url.indexOf("?");
        // Without a "?", indexOf returns -1 and substring(0) treats the whole string as the query.
        // For "p?id=7&n=x" and key "id", the segments are "id=7" and "n=x", giving "7".
        url = url.substring(index + 1);
        String[] params = url.split("&");
        for (String s :
                params) {
            // The parameter named key wins. If none matches, the result is "".
            if (s.startsWith(key + "=")) {
                temp = s.replace(key + "=", "");
                break;
            }

        }

        return temp;

    }

    /**
     * 参数大于1W输出*W
     */
    public static String getWStr(int info) {
        //大于1W的数 输出
        String strInfo = "0";
        // Zero and below give "0", 1 to 9999 print as they are, 10000 to 10999 give "1W", and from
        // 11000 the value in ten-thousands is floored to one decimal: 25678 gives 2.5678 and
        // "2.5W", 19999 gives "1.9W".
        if (info <= 0) {
            strInfo = "0";
        } else if (info < 10000) {
            strInfo = "" + info;
        } else {
            if (info >= 11000) {
                double fInfo = info / 10000d;
                strInfo = format1(fInfo) + "W";
            } else {
                strInfo = "1W";
            }
        }

        return strInfo;
    }

    public static void changTvSize(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        if (text.contains(".")) {
            /**
             * 从小数点到末尾的文字缩小为0.4倍
             */
            spannableString.setSpan(new RelativeSizeSpan(0.4f), text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        /**
         * 最终显示的字符
         */
        textView.setText(spannableString);

    }

}
