/*
 * Implements the connection controller by turning each request into an API write on the owner's
 * CastClient, tagged with a numeric method key. State updates skip this path and go straight to
 * SessionHost.applyState. The three remote methods share one guard: if the owner has no service
 * client, or the client is not ready, the request is dropped silently with no error or callback.
 * The client is cast to CastClient, so the owner's ServiceClient must be of that type.
 */
package cast;

import apicall.ApiRequests;
import apicall.RemoteCall;
import castapi.CastClient;
import castapi.ConnectionRequest;
import castapi.SendMessageOp;
import castapi.ServiceClient;
import castutil.CastServiceClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectionControllerImpl extends ConnectionControllerStub {
  public final SessionHost owner;
  
  public ConnectionControllerImpl(SessionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public final void connectSession(String sessionId, ConnectionRequest connectionRequest) {
    if (SessionHost.getServiceClient(this.owner) != null && SessionHost.getServiceClient(this.owner).isReady()) {
      ServiceClient serviceClient = SessionHost.getServiceClient(this.owner);
      ApiRequests.Builder builder = ApiRequests.builder();
      CastClient castClient = (CastClient) serviceClient;
      // The lambda captures sessionId and connectionRequest and runs later on the connected
      // client. Completion goes to ConnectCompleteListener, which holds this controller.
      castClient.doWrite(builder.run((RemoteCall<CastServiceClient, TaskCompletionSource>) (client, source) -> castClient.connectSessionCall(sessionId, connectionRequest, client, source)).setMethodKey(8406).build())
          .addOnCompleteListener(new ConnectCompleteListener(this));
    }
  }
  
  @Override
  public final void sendMessage(String sessionId, String message) {
    if (SessionHost.getServiceClient(this.owner) != null && SessionHost.getServiceClient(this.owner).isReady()) {
      ServiceClient serviceClient = SessionHost.getServiceClient(this.owner);
      ApiRequests.Builder builder = ApiRequests.builder();
      CastClient castClient = (CastClient) serviceClient;
      // Unlike connect and stop, sending uses a prebuilt SendMessageOp instead of a lambda, and
      // its last argument is passed as null.
      castClient.doWrite(builder.run(new SendMessageOp(castClient, sessionId, message, null)).setMethodKey(8407).build())
          .addOnCompleteListener(new SendCompleteListener(this));
    }
  }
  
  @Override
  public final void stopSession(String sessionId) {
    if (SessionHost.getServiceClient(this.owner) != null && SessionHost.getServiceClient(this.owner).isReady()) {
      ServiceClient serviceClient = SessionHost.getServiceClient(this.owner);
      ApiRequests.Builder builder = ApiRequests.builder();
      CastClient castClient = (CastClient) serviceClient;
      // No completion listener is attached here, so a failed stop is not observed.
      castClient.doWrite(builder.run((RemoteCall<CastServiceClient, TaskCompletionSource>) (client, source) -> castClient.stopSessionCall(sessionId, client, source)).setMethodKey(8409).build());
    }
  }
  
  @Override
  public final void updateState(int state) {
    SessionHost.applyState(this.owner, state);
  }
}
