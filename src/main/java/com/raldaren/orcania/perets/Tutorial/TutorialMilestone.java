/*
 * Keeps an ordered list of tutorial steps under a name. Constructor and addSteps append steps;
 * getStepIndexById finds a step's position by its id.
 */
package com.raldaren.orcania.perets.Tutorial;

import java.util.ArrayList;

public class TutorialMilestone {

    public String m_strName;
    ArrayList<TutorialStep> m_arrSteps;

    public TutorialMilestone(String strName, TutorialStep ... steps)
    {
        // Init members
        m_arrSteps = new ArrayList<TutorialStep>();

        // Store name
        m_strName = strName;
        addSteps(steps);
    }

    public void addSteps(TutorialStep ... steps) {
        // A null array is ignored; null entries and duplicates are stored as given.
        if (steps != null)
        {
            for (TutorialStep currTS : steps)
            {
                m_arrSteps.add(currTS);
            }
        }
    }

    public Integer getStepIndexById(int id) {

        if (m_arrSteps != null) {
            for (int i = 0; i < m_arrSteps.size(); i++) {

                TutorialStep step = m_arrSteps.get(i);

                // Null entries are skipped. With duplicate ids, the first index wins.
                if (step != null && step.getId() == id) {
                    return i;
                }
            }
        }

        // No match gives null rather than -1, so unboxing the result without a check throws.
        return null;
    }
}
