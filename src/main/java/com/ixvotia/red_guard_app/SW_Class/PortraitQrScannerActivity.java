/*
 * Plain QR scanning activity that reuses the library's capture screen unchanged.
 */
package com.ixvotia.red_guard_app.SW_Class;

import com.journeyapps.barcodescanner.CaptureActivity;

public class PortraitQrScannerActivity extends CaptureActivity {
}
