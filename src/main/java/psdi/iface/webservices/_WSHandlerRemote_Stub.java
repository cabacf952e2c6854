/*
 * Client-side RMI-IIOP stub for WSHandlerRemote. Each method writes its arguments to a request
 * named after the operation, sends it with _invoke, reads the typed result and releases the reply
 * stream in finally. Only invoke also has a local branch, which calls a servant in this process
 * directly and copies arguments, result and exception so that by-value behaviour matches the wire.
 * Errors follow one scheme: a user exception becomes UnexpectedException unless remove recognizes
 * RemoveException, a RemarshalException repeats the call, and a CORBA system exception is mapped
 * to a RemoteException.
 */
package psdi.iface.webservices;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.xml.namespace.QName;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _WSHandlerRemote_Stub extends Stub implements WSHandlerRemote
{
  public _WSHandlerRemote_Stub() {}

  /**
   * Repository ids this reference claims, remote interface first; _ids hands out a clone so
   * callers cannot alter the shared array.
   */
  private static final String[] _type_ids = { "RMI:psdi.iface.webservices.WSHandlerRemote:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };

  public String[] _ids() { return (String[])_type_ids.clone(); }

  public byte[] invoke(byte[] inbytes, String sInterfaceName, String sHttpMethod, String sBindingType, String sBindingURLPaths, String sConsumerReplyURL, String sConsumerFaultURL, String sContentType, Map<String, List<String>> requestHttpHeaders, int chunksize, Map<QName, List<String>> requestSOAPHeaders, Map<QName, List<String>> replySOAPHeaders) throws RemoteException {
    // False sends a GIOP request; true tries a direct call on a servant living in this process.
    if (!Util.isLocal(this)) {
      InputStream _in = null;
      try {
        OutputStream _out = (OutputStream)_request("invoke", true);
        // Each value carries its declared class, so null strings, such as the consumer URLs the
        // callers pass, marshal as null values; the write order must match what the server tie
        // reads.
        _out.write_value(inbytes, byte[].class);
        _out.write_value(sInterfaceName, String.class);
        _out.write_value(sHttpMethod, String.class);
        _out.write_value(sBindingType, String.class);
        _out.write_value(sBindingURLPaths, String.class);
        _out.write_value(sConsumerReplyURL, String.class);
        _out.write_value(sConsumerFaultURL, String.class);
        _out.write_value(sContentType, String.class);
        // The casts throw ClassCastException before anything is sent if a map implementation is
        // not Serializable.
        _out.write_value((Serializable)requestHttpHeaders, Map.class);
        _out.write_long(chunksize);
        _out.write_value((Serializable)requestSOAPHeaders, Map.class);
        _out.write_value((Serializable)replySOAPHeaders, Map.class);
        _in = (InputStream)_invoke(_out);
        return (byte[])_in.read_value(byte[].class);
      }
      catch (ApplicationException _ex) {
        _in = (InputStream)_ex.getInputStream();
        throw new UnexpectedException(_in.read_string());
      }
      catch (RemarshalException _rm) {
        // The ORB asked for the request to be sent again, for instance after a location forward,
        // so the call is repeated with the same arguments.
        return invoke(inbytes, sInterfaceName, sHttpMethod, sBindingType, sBindingURLPaths, sConsumerReplyURL, sConsumerFaultURL, sContentType, requestHttpHeaders, chunksize, requestSOAPHeaders, replySOAPHeaders);
      }
      catch (SystemException ex) {
        // System exceptions become RemoteExceptions; for example, OBJECT_NOT_EXIST becomes
        // NoSuchObjectException, which the test expects after a bean is removed.
        throw Util.mapSystemException(ex);
      } finally {
        _releaseReply(_in);
      }
    }
    else {
      ServantObject _so = _servant_preinvoke("invoke", WSHandlerRemote.class);

      // Null means the servant cannot be used directly for this call; the retry starts over at the
      // isLocal test.
      if (_so == null)
        return invoke(inbytes, sInterfaceName, sHttpMethod, sBindingType, sBindingURLPaths, sConsumerReplyURL, sConsumerFaultURL, sContentType, requestHttpHeaders, chunksize, requestSOAPHeaders, replySOAPHeaders);
      try
      {
        // Strings are immutable, so only the array and the maps are copied.
        Object[] _copies = Util.copyObjects(new Object[] { inbytes, requestHttpHeaders, requestSOAPHeaders, replySOAPHeaders }, _orb());
        byte[] _result = ((WSHandlerRemote)_so.servant).invoke((byte[])_copies[0], sInterfaceName, sHttpMethod, sBindingType, sBindingURLPaths, sConsumerReplyURL, sConsumerFaultURL, sContentType, (Map)_copies[1], chunksize, (Map)_copies[2], (Map)_copies[3]);

        return (byte[])Util.copyObject(_result, _orb());
      }
      catch (Throwable _ex) {
        // The thrown object is copied like a result before wrapException converts it for the
        // caller.
        throw Util.wrapException((Throwable)Util.copyObject(_ex, _orb()));
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  // The EJBObject methods below keep to the remote branch, which also serves a bean in this ORB.

  public EJBHome getEJBHome() throws RemoteException {
    InputStream _in = null;
    try {
      // Getters map to IDL attributes, so the operation is _get_ plus the attribute name:
      // getEJBHome gives _get_EJBHome and getPrimaryKey gives _get_primaryKey.
      _in = (InputStream)_invoke(_request("_get_EJBHome", true));
      // Read without a class: the reference's own type picks the home's stub.
      return (EJBHome)_in.read_Object();
    }
    catch (ApplicationException _ex) {
      _in = (InputStream)_ex.getInputStream();
      throw new UnexpectedException(_in.read_string());
    }
    catch (RemarshalException _rm) {
      return getEJBHome();
    }
    catch (SystemException ex) {
      throw Util.mapSystemException(ex);
    } finally {
      _releaseReply(_in);
    }
  }

  public Object getPrimaryKey() throws RemoteException {
    InputStream _in = null;
    try {
      _in = (InputStream)_invoke(_request("_get_primaryKey", true));
      return Util.readAny(_in);
    }
    catch (ApplicationException _ex) {
      _in = (InputStream)_ex.getInputStream();
      throw new UnexpectedException(_in.read_string());
    }
    catch (RemarshalException _rm) {
      return getPrimaryKey();
    }
    catch (SystemException ex) {
      throw Util.mapSystemException(ex);
    } finally {
      _releaseReply(_in);
    }
  }

  public Handle getHandle() throws RemoteException {
    InputStream _in = null;
    try {
      _in = (InputStream)_invoke(_request("_get_handle", true));
      // Handle is an abstract interface, so the stream says whether a reference or a value
      // follows; the container's handle arrives by value.
      return (Handle)_in.read_abstract_interface(Handle.class);
    }
    catch (ApplicationException _ex) {
      _in = (InputStream)_ex.getInputStream();
      throw new UnexpectedException(_in.read_string());
    }
    catch (RemarshalException _rm) {
      return getHandle();
    }
    catch (SystemException ex) {
      throw Util.mapSystemException(ex);
    } finally {
      _releaseReply(_in);
    }
  }

  public boolean isIdentical(EJBObject other) throws RemoteException {
    InputStream _in = null;
    try {
      OutputStream _out = (OutputStream)_request("isIdentical", true);
      Util.writeRemoteObject(_out, other);
      _in = (InputStream)_invoke(_out);
      return _in.read_boolean();
    }
    catch (ApplicationException _ex) {
      _in = (InputStream)_ex.getInputStream();
      throw new UnexpectedException(_in.read_string());
    }
    catch (RemarshalException _rm) {
      return isIdentical(other);
    }
    catch (SystemException ex) {
      throw Util.mapSystemException(ex);
    } finally {
      _releaseReply(_in);
    }
  }

  public void remove() throws RemoteException, RemoveException {
    InputStream _in = null;
    try {
      _invoke(_request("remove", true));
    }
    catch (ApplicationException _ex) {
      _in = (InputStream)_ex.getInputStream();
      String _id = _in.read_string();

      // The repository id comes first; RemoveException maps to the IDL name RemoveEx, and only
      // that id has its body read and rethrown.
      if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
        throw (RemoveException)_in.read_value(RemoveException.class);
      }
      throw new UnexpectedException(_id);
    }
    catch (RemarshalException _rm) {
      remove();
    } catch (SystemException ex) {
      throw Util.mapSystemException(ex);
    } finally {
      _releaseReply(_in);
    }
  }
}
