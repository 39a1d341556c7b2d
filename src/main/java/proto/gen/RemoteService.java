/*
 * Declares the calls a remote service offers over Android's IInterface, each taking caller,
 * context or listener objects and returning a session, connection, result or request result.
 * Implementations or proxies supply the behaviour.
 */
package proto.gen;

import android.os.IInterface;

import ap.CallerInfo;
import cast.CastContext;
import cast.CastServiceInterface;
import cast.CastSession;
import cast.ConnectionController;
import cast.RequestResult;
import cast.Session;
import cast.SessionProxy;
import jo.ItemResult;
import jo.RecordQuery;

import java.util.Map;

public interface RemoteService extends IInterface {
    CastServiceInterface openConnection(CallerInfo callerInfo, CallerInfo callerInfo2, CallerInfo callerInfo3);

    Session queryStatus(String str, String str2, SessionProxy sessionProxy);

    CastSession registerCallback(CastContext castContext, CallerInfo callerInfo, ConnectionController connectionController);

    /**
     * Takes nine arguments after the query, so callers must keep their order exactly.
     */
    ItemResult remote(CallerInfo callerInfo, RecordQuery recordQuery, int i, int i2, boolean z, long j, int i3, int i4, int i5);

    /**
     * The raw Map type means key and value types are not checked at compile time.
     */
    RequestResult submitRequest(CallerInfo callerInfo, CastContext castContext, RequestListener requestListener, Map map);
}
