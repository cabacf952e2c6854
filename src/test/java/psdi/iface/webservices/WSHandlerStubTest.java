/*
 * Runs every test once per branch of the project's stubs, against one in-process container built
 * in branches(). In the remote case, the home's stringified reference is read into a second ORB,
 * so calls go over IIOP. In the local case, the container's own reference is used in its ORB,
 * where local optimization lets the stubs call the servant directly. Both cases share that
 * container and its beans.
 */
package psdi.iface.webservices;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.rmi.NoSuchObjectException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBMetaData;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;
import javax.xml.namespace.QName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;
import org.omg.CORBA.ORB;

import container.WSHandlerContainer;

/** Each job through the project's stubs, over the remote branch and over the local branch. */
@RunWith(Parameterized.class)
public class WSHandlerStubTest
{
  @Parameters(name = "{0}")
  public static List<Object[]> branches() throws Exception {
    Properties local = new Properties();
    // Turns on local optimization in the container's ORB, which the local case relies on.
    local.put("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
    WSHandlerContainer container = new WSHandlerContainer(ORB.init(new String[0], local));
    ORB client = ORB.init(new String[0], null);
    // Stringifying in the container's ORB and reading back in the client ORB gives a reference
    // whose stub finds no servant in its own ORB, so it takes the remote branch.
    Object remote = client.string_to_object(container.orb.object_to_string((org.omg.CORBA.Object)container.home));
    return Arrays.asList(new Object[][] {
      { "remote", PortableRemoteObject.narrow(remote, WSHandlerHome.class) },
      { "local", container.home } });
  }

  @Parameterized.Parameter(0) public String branch;
  @Parameterized.Parameter(1) public WSHandlerHome home;

  @Test public void metaDataDescribesHomeAndRemoteInterface() throws Exception {
    // The home must be the static stub class, not a dynamic proxy.
    assertTrue(home instanceof _WSHandlerHome_Stub);
    EJBMetaData meta = home.getEJBMetaData();
    assertEquals(WSHandlerHome.class, meta.getHomeInterfaceClass());
    assertEquals(WSHandlerRemote.class, meta.getRemoteInterfaceClass());
    assertTrue(meta.isSession() && meta.isStatelessSession());
    assertTrue(meta.getEJBHome() instanceof _WSHandlerHome_Stub);
    assertEquals(WSHandlerHome.class, ((WSHandlerHome)meta.getEJBHome()).getEJBMetaData().getHomeInterfaceClass());
  }

  @Test public void homeHandleGivesBackAHomeThatAnswers() throws Exception {
    WSHandlerHome again = (WSHandlerHome)home.getHomeHandle().getEJBHome();
    assertTrue(again.getEJBMetaData().isSession());
  }

  @Test public void removeByPrimaryKeyRaisesTheContainersRemoveException() throws Exception {
    try {
      home.remove("key");
      fail();
    } catch (RemoveException e) {
      // The container's message arrives intact with the key appended: remove("key") ends in ":
      // key".
      assertEquals("A session bean has no primary key: key", e.getMessage());
    }
  }

  byte[] invoke(WSHandlerRemote bean, Map<QName, List<String>> replySOAPHeaders) throws Exception {
    Map<String, List<String>> httpHeaders = new HashMap<>();
    httpHeaders.put("Content-Type", List.of("text/xml"));
    httpHeaders.put("SOAPAction", List.of("urn:query"));
    Map<QName, List<String>> soapHeaders = new HashMap<>();
    soapHeaders.put(new QName("urn:ws", "Auth"), List.of("token"));
    return bean.invoke("<q/>".getBytes(StandardCharsets.UTF_8), "ASSETQUERY", "POST", "SOAP11", "/ws", null, null, "text/xml", httpHeaders, 0, soapHeaders, replySOAPHeaders);
  }

  @Test public void invokeReturnsTheContainersReplyAndPassesByValue() throws Exception {
    WSHandlerRemote bean = home.create();
    assertTrue(bean instanceof _WSHandlerRemote_Stub);
    Map<QName, List<String>> replySOAPHeaders = new HashMap<>();
    String reply = new String(invoke(bean, replySOAPHeaders), StandardCharsets.UTF_8);
    // A HashMap's order is not fixed, so the reply is checked by parts: ASSETQUERY POST, then the
    // HTTP headers, then the SOAP headers, then ": <q/>".
    assertTrue(reply, reply.startsWith("ASSETQUERY POST {") && reply.endsWith("}: <q/>"));
    assertTrue(reply, reply.contains("Content-Type=[text/xml]") && reply.contains("SOAPAction=[urn:query]") && reply.contains("{urn:ws}Auth=[token]"));
    // The servant filled only its own copy of the map, so the caller's map stays empty on both
    // branches.
    assertTrue(replySOAPHeaders.isEmpty());
  }

  @Test public void removeByHandleEndsTheBean() throws Exception {
    WSHandlerRemote bean = home.create();
    home.remove(bean.getHandle());
    try {
      // The removed bean's reference must now fail with NoSuchObjectException; any other exception
      // makes the test error.
      invoke(bean, new HashMap<>());
      fail();
    } catch (NoSuchObjectException e) {
    }
  }
}
