/*
 * Sorts contacts for the grouped contact list, first by index letter and then by name.
 */
package com.lx.bluecollar.comparator;

import com.lx.bluecollar.bean.common.ContactInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders contacts by index letter ("#" after "Z"), then by name in Chinese order (by pinyin), so
 * the list groups under its letters.
 */
public class ContactComparator implements Comparator<ContactInfo> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ContactInfo a, ContactInfo b) {
        boolean aOther = "#".equals(a.getFirstCharacter());
        boolean bOther = "#".equals(b.getFirstCharacter());
        // Exactly one of the two is "#", and that one goes last. So "#" sorts after every letter
        // even though it is below "A" in plain string order.
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = a.getFirstCharacter().compareTo(b.getFirstCharacter());
        return byLetter != 0 ? byLetter : collator.compare(a.getName(), b.getName());
    }
}
