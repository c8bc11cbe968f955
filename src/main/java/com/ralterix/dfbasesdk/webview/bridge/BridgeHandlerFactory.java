/*
 * Picks a BridgeHandler by scene, falling back to one that ignores every action for unknown or
 * null scenes.
 */
package com.ralterix.dfbasesdk.webview.bridge;

public class BridgeHandlerFactory {

    public static BridgeHandler createHandler(String scene, String action, int pr, String url) {
        BridgeHandler handler;
        if ("scene_appeal".equals(scene)) {
            handler = new AppealBridgeHandler(action, pr);
        } else if ("scene_sign_face_agreement".equals(scene)) {
            // Plain substring test, so va=1 anywhere in the url counts; a null url throws here.
            boolean vaEnabled = url.contains("va=1");
            handler = new SignFaceAgreementHandler(vaEnabled);
        } else {
            handler = new NoOpBridgeHandler();
        }
        return handler;
    }
}
