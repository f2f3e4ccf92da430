/*
 * Converts values to and from an encoded form and exposes a descriptor of the type it handles.
 */
package unnamed;

public abstract interface Serializer
{
  public abstract void serialize(Encoder encoder, Object value);
  
  public abstract Object deserialize(PropertyReader2 reader);
  
  public abstract TypeDescriptor getDescriptor();
}
