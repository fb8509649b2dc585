// Stand-in for the meeting core's bridge request (sdk.meeting.core.bridge.BridgeRequest, not
// available): c is the command, e its Base64 argument.
package sdk.meeting.core.bridge;

public class BridgeRequest {
    public String c;
    public String e;
}
