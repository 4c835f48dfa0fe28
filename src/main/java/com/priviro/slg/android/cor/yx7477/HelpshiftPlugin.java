/*
 * Static entry points for FAQs and conversations. Each method returns immediately without doing
 * anything.
 */
package com.priviro.slg.android.cor.yx7477;

public class HelpshiftPlugin {
    public static void showFaqs()
    {
    }
    
    public static void showFaqSection(String faqSectionPublishId)
    {
    }
    
    public static void showConversation()
    {
    }
}
