package com.didi.greatwall.frame.component.procedure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each GreatWall procedure the server names is built into the bundle its SDK starts with, found by its SPI alias. */
@RunWith(RobolectricTestRunner.class)
public class ProcedureHandlerTest {
    private static ProcedureResult procedure(String json) {
        return new Gson().fromJson(json, ProcedureResult.class);
    }

    @Test
    public void faceAndDoorgodProceduresCarryTheServersSessionAndCards() throws Exception {
        ProcedureResult face = procedure("{\"procedureName\":\"FACE_SDK_PROCEDURE\","
                + "\"procedureParam\":{\"sessionId\":\"s-1\",\"bizCode\":209}}");
        Bundle faceBundle = ServiceLoader.load(ProcedureHandler.class, face.procedureName).get()
                .buildBundle(face, "flow-9", "login", new JSONObject("{\"guideHintText\":\"Look at the camera\"}"));
        assertEquals(209, faceBundle.getInt("bizCode"));
        assertEquals("s-1", faceBundle.getString("sessionId"));
        assertEquals("flow-9", faceBundle.getString("token"));
        assertEquals("login", faceBundle.getString("data"));
        assertEquals("Look at the camera", faceBundle.getString("note1"));
        assertFalse(faceBundle.getBoolean("debug"));
        assertTrue(faceBundle.getString("result_params").contains("\"sessionId\":\"s-1\""));

        ProcedureResult doorgod = procedure("{\"procedureName\":\"DOORGOD_SDK_PROCEDURE\","
                + "\"procedureParam\":{\"sessionId\":\"k-2\",\"cardArray\":\"[1]\",\"bizCode\":7}}");
        ProcedureHandler handler = ServiceLoader.load(ProcedureHandler.class, doorgod.procedureName).get();
        assertTrue(handler instanceof DoorgodProcedure);
        Bundle plain = handler.buildBundle(doorgod, "flow-3", null, null);
        assertEquals("k-2", plain.getString("keeperId"));
        assertEquals("[1]", plain.getString("cards"));
        assertEquals("PREVIEW", plain.getString("initPage"));
        // cards given with the flow's params win over the server's
        Bundle withCards = handler.buildBundle(doorgod, "flow-3", null, new JSONObject("{\"cardArray\":\"[4,5]\"}"));
        assertEquals("[4,5]", withCards.getString("cards"));
    }
}
