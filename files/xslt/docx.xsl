<?xml version="1.0" encoding="UTF-8"?>
<!-- Reporte como documento XML de Word (WordprocessingML): un parrafo por elemento, con sus atributos -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
    <xsl:output method="xml" encoding="UTF-8"/>

    <xsl:template match="/reporte">
        <xsl:processing-instruction name="mso-application">progid="Word.Document"</xsl:processing-instruction>
        <w:wordDocument>
            <w:body>
                <w:p><w:r><w:rPr><w:b/></w:rPr><w:t><xsl:value-of select="@titulo"/></w:t></w:r></w:p>
                <xsl:for-each select="descendant::*">
                    <w:p>
                        <w:pPr><w:ind w:left="{360 * (count(ancestor::*) - 1)}"/></w:pPr>
                        <w:r><w:rPr><w:b/></w:rPr><w:t><xsl:value-of select="name()"/></w:t></w:r>
                        <w:r><w:t xml:space="preserve"><xsl:for-each select="@*"><xsl:value-of select="concat(' ', name(), ': ', .)"/></xsl:for-each></w:t></w:r>
                    </w:p>
                </xsl:for-each>
            </w:body>
        </w:wordDocument>
    </xsl:template>
</xsl:stylesheet>
