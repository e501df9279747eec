package se.elnolia.cello.maofro.framework;

public class ArrayParameter extends AggregateParameter {
  
  /**
   * arrayType and elementName are set by the first element added, and every later element must
   * match both.
   */
  private Class arrayType = null;
  private String elementName = null;
  private int stringLength = -1;
  
  public ArrayParameter (String name) {
    super (name);
  }

  /**
   * Add a parameter to the array.
   * All elements must be of the same class and have the same name.
   * If the elements are StringParameters, the length of the first one is recorded.
   * @throws IllegalParameterValueException if the parameter's class or name differs from that of the first element added. 
   */
  public void add (Parameter parameter) throws IllegalParameterValueException   {
    
    // Type must be validated first, because it sets arrayType, which decides whether the first
    // string element's length is recorded.
    validateType(parameter);
    validateName(parameter);
    if (arrayType == StringParameter.class)
      validateLength((StringParameter)parameter);
    super.add(parameter);
    
  }

  private void validateType (Parameter parameter) throws IllegalParameterValueException   {
    
    if (arrayType == null)
      arrayType = parameter.getClass();
    else 
      if (!arrayType.equals(parameter.getClass()))
        throw new IllegalParameterValueException ("Mixed types in array");
    
  }
  
  private void validateName (Parameter parameter) throws IllegalParameterValueException   {
    
    if (elementName == null)
      elementName = parameter.getName();
    else if (!elementName.equals(parameter.getName())) 
        throw new IllegalParameterValueException ("Mixed element names in array");
    
  }
  
  /**
   * -1 means unset; only the first StringParameter's length is kept, and it is never overwritten.
   */
  private void validateLength (StringParameter parameter) throws IllegalParameterValueException   {
    
    if (stringLength < 0) {
      stringLength = parameter.length();
    } 
    
  }
  
  /**
   * Two elements "a" and "b" give "[ a, b ]"; an empty array gives "[  ]".
   */
  public String getValueAsString () {
    
    int size = size();
    StringBuffer buffer =  new StringBuffer();
    buffer.append("[ ");
    for (int i=0; i<size; i++) {
      buffer.append(get(i).getValueAsString());
      if (i < size-1)
        buffer.append(", ");
    }
    buffer.append(" ]");
    return buffer.toString();
  }

  
  public void accept (ParameterVisitor visitor) throws Exception {
    visitor.visitArrayParameter (this);
  }

}
