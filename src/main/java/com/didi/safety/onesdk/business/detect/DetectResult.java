package com.didi.safety.onesdk.business.detect;

import java.io.File;
import java.util.List;

/** What a detection recorded: its video files, and the recorder's error (0: none). */
public class DetectResult {
    public List<File> files;
    public int videoErrorCode;
}
