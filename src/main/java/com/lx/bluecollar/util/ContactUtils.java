/*
 * Loads every phone entry of the address book on a worker thread named "contacts", then posts the
 * finished list to the callback on the main thread. Each entry carries the trimmed name, the
 * number without spaces or dashes, and an index letter from firstCharacter. firstCharacter maps
 * Chinese names through pinyin4j. The READ_CONTACTS permission must be granted before the call.
 */
package com.lx.bluecollar.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.lx.bluecollar.bean.common.ContactInfo;
import com.lx.bluecollar.callback.ContactLoadCallback;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;

/** Reads the phone numbers of the address book (Android's contacts provider). */
public final class ContactUtils {

    private ContactUtils() {
    }

    /**
     * Reads every phone number with its contact's name off the main thread, then hands them to the
     * callback on the main thread. Spaces and dashes are taken out of the numbers.
     */
    public static void loadContacts(Context context, final ContactLoadCallback callback) {
        // Only the application context reaches the thread, so a slow query does not keep the
        // calling activity alive.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final ArrayList<ContactInfo> contacts = new ArrayList<>();
            Cursor cursor = app.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            // A null cursor still leads to an empty list being delivered to the callback.
            if (cursor != null) {
                try {
                    int name = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int number = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    while (cursor.moveToNext()) {
                        String contactName = cursor.getString(name) == null ? "" : cursor.getString(name).trim();
                        String phone = cursor.getString(number) == null ? "" : cursor.getString(number);
                        // The provider returns one row per number, so a contact with two numbers
                        // yields two entries. For example, "010-1234 5678" is stored as
                        // "01012345678".
                        contacts.add(new ContactInfo(contactName, phone.replaceAll("[\\s-]", ""),
                                firstCharacter(contactName)));
                    }
                } finally {
                    cursor.close();
                }
            }
            main.post(() -> callback.onContactsLoaded(contacts));
        }, "contacts").start();
    }

    /** The index letter of a name: its first letter, or the first letter of its first character's pinyin, else "#". */
    static String firstCharacter(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        // pinyin4j returns null for a non-Chinese character, and for a character with several
        // readings the first is used. For example, "Alice" gives "A" and "7" gives "#".
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            first = pinyin[0].charAt(0);
        }
        char letter = Character.toUpperCase(first);
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }
}
