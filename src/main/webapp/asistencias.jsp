<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="curso" value="${empty cursoSelected ? listaCurso[0] : cursoSelected}"/>
<c:set var="estudiante" value="${empty estudianteSelected ? listaEstudiante[0][0] : estudianteSelected}"/>
<h1>Asistencias</h1>
<form action="AsistenciasServlet" method="get">
    Curso <select name="cursoSelected">
        <c:forEach var="c" items="${listaCurso}"><option ${c == curso ? 'selected' : ''}><c:out value="${c}"/></option></c:forEach>
    </select>
    <input type="submit" value="Ver">
</form>
<c:if test="${not empty curso}">
    <form action="AsistenciasServlet" method="get">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Estudiante <select name="estudianteSelected">
            <c:forEach var="e" items="${listaEstudiante}"><option value="<c:out value="${e[0]}"/>" ${e[0] == estudiante ? 'selected' : ''}><c:out value="${e[1]}"/></option></c:forEach>
        </select>
        <input type="submit" value="Ver">
    </form>
</c:if>
<c:if test="${not empty estudiante}">
    <table>
        <tr><th>Fecha</th><th>Asistio</th></tr>
        <c:forEach var="asistencia" items="${listaAsistencia}">
            <tr>
                <td>${asistencia[0]}</td>
                <td>${asistencia[1]}</td>
                <td>
                    <form action="EliminarAsistencia" method="post">
                        <input type="hidden" name="fecha" value="${asistencia[0]}">
                        <input type="hidden" name="asistio" value="${asistencia[1]}">
                        <input type="hidden" name="estudianteEliminar" value="<c:out value="${estudiante}"/>">
                        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
                        <input type="hidden" name="estudianteSelected" value="<c:out value="${estudiante}"/>">
                        <input type="submit" value="Eliminar">
                    </form>
                </td>
            </tr>
        </c:forEach>
    </table>
    <h2>Registrar asistencia</h2>
    <form action="CrearAsistencia" method="post">
        <input type="hidden" name="estudianteCrear" value="<c:out value="${estudiante}"/>">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        <input type="hidden" name="estudianteSelected" value="<c:out value="${estudiante}"/>">
        Fecha <input type="date" name="fecha" value="${now}">
        Asistio <select name="asistio"><option>si</option><option>no</option></select>
        <input type="submit" value="Registrar">
    </form>
</c:if>
</body>
</html>
