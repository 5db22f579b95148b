/*
 * Holds four nullable Float suit bonuses and copies them into a new instance; a nested inner class
 * pairs an id and a name with one bonus value.
 */
package com.raldaren.orcania.perets.Models.User;

@SuppressWarnings("ALL")
public class SuitBonuses {
    public Float dodge;
    public Float blastdeflect;
    public Float detection;
    public Float detectionprotection;
    
    public SuitBonuses(Float dodge, Float blastdeflect, Float detection, Float detectionprotection) {
        this.dodge = dodge;
        this.blastdeflect = blastdeflect;
        this.detection = detection;
        this.detectionprotection = detectionprotection;
    }
    
    public SuitBonuses copy() {
        return new SuitBonuses(this.dodge, this.blastdeflect, this.detection, this.detectionprotection);
    }
    
    /**
     * Non-static inner class, so each instance needs an enclosing SuitBonuses and is created as
     * suitBonuses.new SuitBonusWithName(...).
     */
    public class SuitBonusWithName{
        private int id;
        private String name;
        private Float bonus;
        
        public SuitBonusWithName(int id, String name, Float bonus){
            this.name = name;
            this.bonus = bonus;
            this.id = id;
        }
        
        public Float getBonus(){
            return bonus;
        }
        
        public String getBonusName(){
            return name;
        }
        
        public int getId(){
            return id;
        }
    }
}
