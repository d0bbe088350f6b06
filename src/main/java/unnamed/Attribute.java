/*
 * Pairs a short message type code with an optional value object, used as widget commands.
 */
package unnamed;

public final class Attribute
{
	public short type;
	public Object value;

	public Attribute( short attributeType )
	{
		type = attributeType;
	}

	public Attribute( short attributeType, Object attributeValue )
	{
		type = attributeType;
		value = attributeValue;
	}
}
