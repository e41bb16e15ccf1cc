// Stand-in for the Evvivo AR SDK's ArchitectJavaScriptInterfaceListener: receives the JSON objects that the
// AR world's script sends to the app.
package com.evvivo.architect;

import org.json.JSONObject;

public interface ArchitectJavaScriptInterfaceListener {
    void onJSONObjectReceived(JSONObject jsonObject);
}
