/*
 * An example client: resolves the home from the corbaname URL in args[0], creates a handler bean,
 * invokes it with the interface name in args[1] and the request text in args[2], prints the reply
 * and removes the bean.
 */
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

import psdi.iface.webservices.WSHandlerHome;
import psdi.iface.webservices.WSHandlerRemote;

public class WSHandlerClient
{
  public static void main(String[] args) throws Exception {
    // Static stubs, set before the first ORB class loads.
    System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
    // Default ORB settings; the server's host and port come only from the corbaname URL.
    ORB orb = ORB.init(new String[0], null);
    WSHandlerHome home = (WSHandlerHome)PortableRemoteObject.narrow(orb.string_to_object(args[0]), WSHandlerHome.class);
    WSHandlerRemote bean = home.create();
    // With args[1] = ASSETQUERY the binding path is /ASSETQUERY; the consumer URLs stay null,
    // chunksize is 0 and all three header maps are empty.
    byte[] reply = bean.invoke(args[2].getBytes(StandardCharsets.UTF_8), args[1], "POST", "SOAP11", "/" + args[1], null, null, "text/xml", new HashMap<>(), 0, new HashMap<>(), new HashMap<>());
    System.out.println(new String(reply, StandardCharsets.UTF_8));
    // remove is itself a remote call, so it must come before destroy shuts the ORB down.
    bean.remove();
    orb.destroy();
  }
}
