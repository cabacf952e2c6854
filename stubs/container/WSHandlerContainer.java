/*
 * A stand-in for the EJB container, the host program that serves the web-service handler bean: not
 * the real server. It serves a WSHandlerHome, and the handler beans that its create() makes, over
 * IIOP with the GlassFish ORB's reflective ties. A bean answers with a reply made from its input.
 */
package container;

import java.nio.charset.StandardCharsets;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;
import javax.xml.namespace.QName;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.impl.presentation.rmi.ReflectiveTie;

import psdi.iface.webservices.WSHandlerHome;
import psdi.iface.webservices.WSHandlerRemote;

public class WSHandlerContainer implements WSHandlerHome
{
  public final ORB orb;
  /** The home's reference, as clients get it. */
  public final WSHandlerHome home;

  public WSHandlerContainer(ORB orb) throws RemoteException {
    this.orb = orb;
    home = (WSHandlerHome)export(this);
  }

  Remote export(Remote target) throws RemoteException {
    Tie tie = new ReflectiveTie(com.sun.corba.ee.spi.orb.ORB.getPresentationManager());
    Util.registerTarget(tie, target);
    tie.orb(orb);
    return PortableRemoteObject.toStub(target);
  }

  public WSHandlerRemote create() throws RemoteException {
    return (WSHandlerRemote)export(new Bean());
  }

  public EJBMetaData getEJBMetaData() { return new Handles(home, null); }

  public HomeHandle getHomeHandle() { return new Handles(home, null); }

  public void remove(Handle handle) throws RemoteException, RemoveException { handle.getEJBObject().remove(); }

  public void remove(Object primaryKey) throws RemoveException {
    throw new RemoveException("A session bean has no primary key: " + primaryKey);
  }

  /** The handle of a bean, the home's handle and the home's metadata, passed by value. */
  static class Handles implements Handle, HomeHandle, EJBMetaData
  {
    WSHandlerHome home;
    WSHandlerRemote bean;

    Handles(WSHandlerHome home, WSHandlerRemote bean) { this.home = home; this.bean = bean; }

    public EJBObject getEJBObject() { return bean; }
    public EJBHome getEJBHome() { return home; }
    public Class getHomeInterfaceClass() { return WSHandlerHome.class; }
    public Class getRemoteInterfaceClass() { return WSHandlerRemote.class; }
    public Class getPrimaryKeyClass() { return null; }
    public boolean isSession() { return true; }
    public boolean isStatelessSession() { return true; }
  }

  class Bean implements WSHandlerRemote
  {
    public byte[] invoke(byte[] inbytes, String sInterfaceName, String sHttpMethod, String sBindingType, String sBindingURLPaths, String sConsumerReplyURL, String sConsumerFaultURL, String sContentType, Map<String, List<String>> requestHttpHeaders, int chunksize, Map<QName, List<String>> requestSOAPHeaders, Map<QName, List<String>> replySOAPHeaders) {
      replySOAPHeaders.putAll(requestSOAPHeaders);
      String reply = sInterfaceName + " " + sHttpMethod + " " + requestHttpHeaders + " " + replySOAPHeaders + ": " + new String(inbytes, StandardCharsets.UTF_8);
      return reply.getBytes(StandardCharsets.UTF_8);
    }

    public EJBHome getEJBHome() { return home; }

    public Object getPrimaryKey() throws RemoteException { throw new RemoteException("A session bean has no primary key"); }

    public void remove() throws RemoteException { PortableRemoteObject.unexportObject(this); }

    public Handle getHandle() throws RemoteException { return new Handles(home, (WSHandlerRemote)PortableRemoteObject.toStub(this)); }

    public boolean isIdentical(EJBObject other) throws RemoteException { return PortableRemoteObject.toStub(this).equals(other); }
  }

  /** Serves on the port in args[0], with a name service there, until stopped. */
  public static void main(String[] args) throws Exception {
    Properties props = new Properties();
    props.put("org.omg.CORBA.ORBInitialPort", args[0]);
    props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", args[0]);
    ORB orb = ORB.init(args, props);
    new TransientNameService((com.sun.corba.ee.spi.orb.ORB)orb);
    NamingContextExt names = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
    names.rebind(names.to_name("WSHandlerHome"), (org.omg.CORBA.Object)new WSHandlerContainer(orb).home);
    System.out.println("corbaname::localhost:" + args[0] + "#WSHandlerHome");
    orb.run();
  }
}
