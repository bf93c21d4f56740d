<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="botones">
    <c:forEach var="formato" items="xml,json,html,xlsx,docx"><button name="button" value="${formato}">${formato}</button></c:forEach>
</c:set>
<h1>Reportes</h1>
<h2>Apoderados con mas estudiantes</h2>
<form action="GenerarReporteApoderadoMasPupilos" method="post">
    ${botones}
</form>
<h2>Asistencia y notas de un estudiante</h2>
<c:if test="${not empty errorReporteAsistenciaYNotas}"><p>Error: <c:out value="${errorReporteAsistenciaYNotas}"/></p></c:if>
<form action="GenerarReporteAsistenciaYNotas" method="post">
    Rut <input name="rut" size="8"> - <input name="id" size="1">
    ${botones}
</form>
<h2>Estudiantes con asistencia bajo un porcentaje</h2>
<c:if test="${not empty errorReporteBajaAsistencia}"><p>Error: <c:out value="${errorReporteBajaAsistencia}"/></p></c:if>
<form action="GenerarReporteBajaAsistencia" method="post">
    Porcentaje <input name="porcentaje" size="3">
    ${botones}
</form>
</body>
</html>
