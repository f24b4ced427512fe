// Stand-in for the Turui (TR) OCR SDK's bank card capture screen (com.turui.bank.ocr.CaptureActivity):
// the camera screen com.ui.card.TRCardScan (see there), reading the picture with the engine handed in
// the "engine" extra; tengineID names the kind of card, set by the app before each start.
package com.turui.bank.ocr;

import com.idcard.TengineID;
import com.ui.card.TRCardScan;

public class CaptureActivity extends TRCardScan {
    public static TengineID tengineID;
}
