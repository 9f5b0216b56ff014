/*
 * Levels live on the enum constants, so they are global. Each starts at 0, and neither setter
 * enforces maxStatus.
 */
package com.dorrevex.canyousee;

public enum SKILLS{
  SEEING, WALKING, JUMPING, INTERACTWITHSIMPLES, READ, OPENDOORS;
  private int status = 0;
  private static final int maxStatus = 10;
  
  public void setStatus(int pNewStatus){
    status = pNewStatus;
  }
  
  public int increaseStatus(){
    status++;
    return status;
  }
  
  public int getStatus(){
    return status;
  }
  
  public int getMaxStatus(){
    return maxStatus;
  }
}
