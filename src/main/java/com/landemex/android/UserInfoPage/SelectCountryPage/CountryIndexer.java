/*
 * Groups cursor rows into A–Z sections by the first letter of each name. For a Chinese first
 * character it uses the pinyin reading, so Chinese names can be indexed alphabetically. The class
 * extends AlphabetIndexer over INDEX_CHARS but replaces both lookups with linear scans of the
 * cursor, converting each name's first character on the fly. getPositionForSection serves the
 * index bar, and getSectionForPosition maps a row back to its letter.
 */
package com.landemex.android.UserInfoPage.SelectCountryPage;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class CountryIndexer extends AlphabetIndexer {
    public CountryIndexer(Cursor cursor, int columnIndex) {
        this(cursor, columnIndex, INDEX_CHARS);
    }

    public CountryIndexer(Cursor cursor, int columnIndex, CharSequence alphabet) {
        super(cursor, columnIndex, alphabet);
        // Stored as a String so getSectionForPosition can read letters by position.
        this.alphabet = (String)alphabet;
        alphabetLength = alphabet.length();
    }

    private char toSectionLetter(char unicodeChar) {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            String[] spellArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(unicodeChar);
            // Takes the first letter of the first reading, uppercased. A character read as "zhong"
            // gives 'Z'.
            return Character.toUpperCase(spellArray[0].toCharArray()[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception ends here, including one caused by a missing reading. The returned space
        // maps to section 0 in getSectionForPosition.
        return ' ';
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the tapped letter up to Z. If no name starts with the tapped letter, the
        // first later letter that has a match wins. The '#' entry at index 26 is never searched.
        for (int i = sectionIndex; i < 26; i++) {
            char letter = INDEX_CHARS.charAt(i);
            // cursor指向0，不属于查询范围
            if (!mDataCursor.moveToFirst())
                continue;
            // Rows are compared in cursor order, so the first match found is the lowest matching
            // position.
            while (mDataCursor.moveToNext()) {
                String name = mDataCursor.getString(mColumnIndex);
                char sectionLetter = toSectionLetter(name.charAt(0));
                if (sectionLetter == letter) {
                    // 找到索引对应的行
                    return mDataCursor.getPosition();
                }
            }
        }
        // If nothing matches from the tapped letter onward, the last row is returned and the list
        // scrolls to its end.
        return mDataCursor.getCount() - 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The cursor position is saved and restored so the adapter's own reads are not disturbed.
        int pos = mDataCursor.getPosition();
        mDataCursor.moveToPosition(position);
        String name = mDataCursor.getString(mColumnIndex);
        mDataCursor.moveToPosition(pos);
        if (name.length() == 0)
            return 0;
        char sectionLetter = toSectionLetter(name.charAt(0));
        if (sectionLetter == ' ')
            return 0;
        String indexString;
        // Checks indices 1 to 25 (B to Z) using AlphabetIndexer's collator comparison. 'A' and any
        // unmatched letter fall through to 0, which is also the index of A.
        for (int i = 1; i < alphabetLength - 1; i++) {
            indexString = Character.toString(alphabet.charAt(i));
            if (compare(Character.toString(sectionLetter), indexString) == 0) {
                return i;
            }
        }
        return 0;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public static final String INDEX_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private String alphabet;
    private int alphabetLength;
}
