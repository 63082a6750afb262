/*
 * A JavaBean holding sample values for many property kinds: an enumerated type, each primitive
 * type and String, a reference to its own class, a Vector, a DBForm, and an array of each of
 * these. PropertyTableDemo passes a new instance to setBean, so these get and set pairs are the
 * properties its editor reads and writes. Every setter stores the given reference as is, without
 * copying arrays or the Vector. The constructor fills testCollection with three strings after the
 * field initializers have run.
 */
package Demos.Demo03;

import ca.mb.armchair.DBAppBuilder.Widgets.DBForm;

import java.util.Vector;

public class TestClass
{
	/**
	 * Its seven constants are the only instances created here; SomeValue and SomeValues draw their
	 * defaults from them.
	 */
	public static class TestEnum extends ca.mb.armchair.Utilities.EnumeratedTypes.Enum
	{
		public static final TestEnum Value1 = new TestEnum();
		public static final TestEnum Value2 = new TestEnum();
		public static final TestEnum Value3 = new TestEnum();
		public static final TestEnum Value4 = new TestEnum();
		public static final TestEnum Value5 = new TestEnum();
		public static final TestEnum Value6 = new TestEnum();
		public static final TestEnum Value7 = new TestEnum();
	}

	/**
	 * Starts at Value3 until setSomeValue replaces it.
	 */
	private TestEnum SomeValue = TestEnum.Value3;

	public void setSomeValue(TestEnum v){ SomeValue = v; }
	public TestEnum getSomeValue(){ return SomeValue; }

	private char primitiveChar = 'x';

  public void setPrimitiveChar(char v){ primitiveChar = v; }
  public char getPrimitiveChar(){ return primitiveChar; }

  private boolean primitiveBoolean = true;

  public void setPrimitiveBoolean(boolean v){ primitiveBoolean = v; }
  public boolean getPrimitiveBoolean(){ return primitiveBoolean; }

  private String primitiveString = "fish";

  public void setPrimitiveString(String v){ primitiveString = v; }
  public String getPrimitiveString(){ return primitiveString; }

  private float primitiveFloat = -3.234f;

  public void setPrimitiveFloat(float v){ primitiveFloat = v; }
  public float getPrimitiveFloat(){ return primitiveFloat; }

  private double primitiveDouble = 5.2342;

  public void setPrimitiveDouble(double v){ primitiveDouble = v; }
  public double getPrimitiveDouble(){ return primitiveDouble; }

	private int primitiveInt = 5;

  public void setPrimitiveInt(int v){ primitiveInt = v; }
  public int getPrimitiveInt(){ return primitiveInt; }

  private long primitiveLong = 234L;

  public void setPrimitiveLong(long v){ primitiveLong = v; }
  public long getPrimitiveLong(){ return primitiveLong; }

  private short primitiveShort = 34;

  public void setPrimitiveShort(short v){ primitiveShort = v; }
  public short getPrimitiveShort(){ return primitiveShort; }

  private byte primitiveByte = 97;

  public void setPrimitiveByte(byte v){ primitiveByte = v; }
  public byte getPrimitiveByte(){ return primitiveByte; }

  /**
   * Null by default; its type is TestClass itself, so one instance can hold another.
   */
  private TestClass sampleClass = null;

  public void setSampleClass(TestClass v){ sampleClass = v; }
  public TestClass getSampleClass(){ return sampleClass; }

  /**
   * An untyped Vector created when the field is declared, so the constructor can add to it
   * straight away.
   */
  private Vector testCollection = new Vector();

  public void setTestCollection(Vector v){ testCollection = v; }
  public Vector getTestCollection(){ return testCollection; }

	/**
	 * Null until a DBForm is set.
	 */
	private DBForm testForm = null;

  public void setTestForm(DBForm form){ testForm = form; }
  public DBForm getTestForm(){ return testForm; }

  /**
   * A subset of the enum in a fixed order: Value2, Value3, Value7.
   */
  private TestEnum[] SomeValues = { TestEnum.Value2, TestEnum.Value3, TestEnum.Value7 };

	public void setSomeValues(TestEnum[] v){ SomeValues = v; }
	public TestEnum[] getSomeValues(){ return SomeValues; }

  private char[] primitiveChars = { 'x','p','t' };

  public void setPrimitiveChars(char[] v){ primitiveChars = v; }
  public char[] getPrimitiveChars(){ return primitiveChars; }

  private boolean[] primitiveBooleans = { true, false, true, true };

  public void setPrimitiveBooleans(boolean[] v){ primitiveBooleans = v; }
  public boolean[] getPrimitiveBooleans(){ return primitiveBooleans; }

  private String[] primitiveStrings = { "Glub", "Glob", "Gleep", "Fish" };

  public void setPrimitiveStrings(String[] v){ primitiveStrings = v; }
  public String[] getPrimitiveStrings(){ return primitiveStrings; }

  private float[] primitiveFloats = { 123f, 22f, 348.2f, 3f, 4f };

  public void setPrimitiveFloats(float[] v){ primitiveFloats = v; }
  public float[] getPrimitiveFloats(){ return primitiveFloats; }

  private double[] primitiveDoubles = { 4.5d, 33d, 2d, 5d, 0.2d };

  public void setPrimitiveDoubles(double[] v){ primitiveDoubles = v; }
  public double[] getPrimitiveDoubles(){ return primitiveDoubles; }

	private int[] primitiveInts = { 3, 4, 345, 4 };

  public void setPrimitiveInts(int[] v){ primitiveInts = v; }
  public int[] getPrimitiveInts(){ return primitiveInts; }

	/**
	 * The long, short, byte and TestClass arrays start with length zero rather than null, so code
	 * reading them gets an empty array.
	 */
	private long[] primitiveLongs = { };

  public void setPrimitiveLongs(long[] v){ primitiveLongs = v; }
  public long[] getPrimitiveLongs(){ return primitiveLongs; }

  private short[] primitiveShorts = { };

  public void setPrimitiveShorts(short[] v){ primitiveShorts = v; }
  public short[] getPrimitiveShorts(){ return primitiveShorts; }

  private byte[] primitiveBytes = { };

  public void setPrimitiveBytes(byte[] v){ primitiveBytes = v; }
  public byte[] getPrimitiveBytes(){ return primitiveBytes; }

  private TestClass[] sampleClasses = { };

  public void setSampleClasses(TestClass[] v){ sampleClasses = v; }
  public TestClass[] getSampleClasses(){ return sampleClasses; }

  /**
   * Field initializers run before this body, so testCollection is already a Vector here; it ends
   * up with three entries: glub, glob, gleeb.
   */
  public TestClass()
  {
    testCollection.add(new String("glub"));
    testCollection.add(new String("glob"));
    testCollection.add(new String("gleeb"));
  }
}
